-- UI database: navigation (homepage, maincategory, expand) and user progress.
-- Plain SQLite, every column TEXT except progress.SlNo. Columns are read by position: keep the order.
-- user_version stays 0 and there is no USER table: DaoMaster creates USER on first open.
-- One statement per ';' at line end; no comments inside statements.
CREATE TABLE homepage (
    CategoryId      TEXT NOT NULL,
    Headding        TEXT,
    FreeQuestions   TEXT DEFAULT '0',
    TotalQuestions  TEXT DEFAULT '0',
    Progress        TEXT DEFAULT '0'
);
CREATE TABLE maincategory (
    ParentCategoryId  TEXT NOT NULL,
    CategoryId        TEXT NOT NULL,
    ImageFile         TEXT DEFAULT '',
    CategoryName      TEXT,
    CategoryTables    TEXT,
    SubCategoryExists TEXT DEFAULT '0',
    FreeQuestions     TEXT DEFAULT '0',
    TotalQuestions    TEXT DEFAULT '0'
);
CREATE TABLE expand (
    ParentId        TEXT NOT NULL,
    OrderId         TEXT,
    SubCategoryName TEXT,
    TableName       TEXT,
    CategoryId      TEXT NOT NULL,
    TotalQuestions  TEXT DEFAULT '0',
    FreeQuestions   TEXT DEFAULT '0'
);
CREATE TABLE progress (
    TableName       TEXT,
    CategoryId      TEXT,
    `Order`         TEXT,
    Ranking         TEXT DEFAULT '0',
    Bookmark        TEXT DEFAULT '0',
    AnsweredCorrect TEXT DEFAULT '0',
    Attempted       TEXT DEFAULT '0',
    UsersAnswers    TEXT DEFAULT 'z',
    SlNo            INTEGER PRIMARY KEY AUTOINCREMENT
);
CREATE INDEX idx_progress_cat_order ON progress(CategoryId, `Order`);
CREATE INDEX idx_maincategory_parent ON maincategory(ParentCategoryId);
CREATE INDEX idx_expand_parent ON expand(ParentId);
-- Section ids 1..9: Questions, Quiz, Terminology, Mnemonics, Bullet, Dictionary, Multimedia, Help, More.
INSERT INTO homepage VALUES
 ('1','Questions','10','12','1'),
 ('2','Quiz','6','6','1'),
 ('3','Terminology','3','3','1'),
 ('4','Mnemonics','1','1','0'),
 ('5','Nursing Bullets','1','1','0'),
 ('6','Dictionary','4','4','0'),
 ('7','Multimedia','1','1','0'),
 ('8','Resources','2','2','0'),
 ('9','More','1','1','0');
-- Help and More children must be '<section>.<n>'. FreeQuestions '0' marks a locked category (1.3).
INSERT INTO maincategory VALUES
 ('1','1.1','main6.jpg','Fundamentals','question','0','9','10'),
 ('1','1.2','main10.jpg','Pharmacology','expand','1','1','1'),
 ('1','1.3','main12.jpg','Maternity Nursing','question','0','0','1'),
 ('2','2.1','main13.jpg','Practice Quiz 1','quiz','0','3','3'),
 ('2','2.2','main14.jpg','Quiz Sets','expand','1','4','4'),
 ('3','3.1','main16.jpg','Cardiac Terms','terminology','0','3','3'),
 ('4','4.1','main17.jpg','Mnemonic Set','link','0','1','1'),
 ('5','5.1','main19.jpg','Nursing Bullets 1','bullet','0','1','1'),
 ('6','6.1','main20.jpg','A-Z Drugs','dictionary','0','2','2'),
 ('6','6.2','main21.jpg','Lab Terms','expand','1','2','2'),
 ('7','7.1','main24.jpg','Videos','expand','1','1','1'),
 ('8','8.1','main25.jpg','Exam Strategies','bullet','0','1','1'),
 ('8','8.2','main32.jpg','Study Strategies','bullet','0','1','1'),
 ('9','9.1','moreapps.jpg','More Apps','link','0','1','1');
INSERT INTO expand VALUES
 ('1.2','1','Antibiotics','question','1.2.1','1','1'),
 ('2.2','1','Quiz Set A','quiz','2.2.1','2','2'),
 ('2.2','2','Quiz Set B','quiz','2.2.2','2','2'),
 ('6.2','1','Lab Values','dictionary','6.2.1','2','2'),
 ('7.1','1','Intro Video','link','7.1.1','1','1');
-- One progress row per question, quiz and terminology row of the CONTENT database (mirrored there).
INSERT INTO progress(TableName,CategoryId,`Order`,Ranking,Bookmark,AnsweredCorrect,Attempted,UsersAnswers) VALUES
 ('question','1.1','1','0','0','0','0','z'),
 ('question','1.1','2','0','0','0','0','z'),
 ('question','1.1','3','0','0','0','0','z'),
 ('question','1.1','4','3','1','1','0','z'),
 ('question','1.1','5','0','0','0','0','z'),
 ('question','1.1','6','0','0','0','0','z'),
 ('question','1.1','7','0','0','0','0','z'),
 ('question','1.1','8','0','0','0','0','z'),
 ('question','1.1','9','0','0','0','0','z'),
 ('question','1.1','10','0','0','0','0','z'),
 ('question','1.2.1','1','0','0','0','0','z'),
 ('question','1.3','1','0','0','0','0','z'),
 ('quiz','2.1','1','0','0','0','0','z'),
 ('quiz','2.1','2','0','0','0','0','z'),
 ('quiz','2.1','3','0','0','0','0','z'),
 ('quiz','2.2.1','1','0','0','0','0','z'),
 ('quiz','2.2.1','2','0','0','0','0','z'),
 ('quiz','2.2.2','1','0','0','0','0','z'),
 ('quiz','2.2.2','2','0','0','0','0','z'),
 ('terminology','3.1','1','0','0','0','0','z'),
 ('terminology','3.1','2','2','0','0','0','z'),
 ('terminology','3.1','3','0','0','0','0','z');
