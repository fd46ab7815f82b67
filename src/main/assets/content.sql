-- CONTENT database: study material and a mirror of the UI progress table.
-- Every column TEXT except progress.SlNo. Columns are read by position: keep the order
-- (question has exactly 12 columns, terminology exactly 4).
-- user_version stays 0 and there is no USER table: DaoMaster creates USER on first open.
-- One statement per ';' at line end; no comments inside statements.
CREATE TABLE question (
    CategoryId   TEXT NOT NULL,
    `Order`      TEXT NOT NULL,
    QuestionType TEXT,
    Question     TEXT,
    OptionA      TEXT,
    OptionB      TEXT,
    OptionC      TEXT,
    OptionD      TEXT,
    OptionE      TEXT,
    AnswerKey    TEXT,
    Rationale    TEXT,
    IsLocked     TEXT DEFAULT '0'
);
CREATE TABLE quiz (
    CategoryId      TEXT NOT NULL,
    `Order`         TEXT NOT NULL,
    QuestionType    TEXT,
    Question        TEXT,
    OptionA         TEXT,
    OptionB         TEXT,
    OptionC         TEXT,
    OptionD         TEXT,
    OptionE         TEXT,
    AnswerKey       TEXT,
    Rationale       TEXT,
    Timer           TEXT DEFAULT '60',
    Attempted       TEXT DEFAULT '0',
    AnsweredCorrect TEXT DEFAULT '0',
    UsersAnswers    TEXT DEFAULT 'z',
    UserTime        TEXT DEFAULT '0'
);
CREATE TABLE terminology (
    ParentCategoryId TEXT NOT NULL,
    `Order`          TEXT NOT NULL,
    Term             TEXT,
    Explanation      TEXT
);
CREATE TABLE link (
    ParentCategoryId TEXT NOT NULL,
    LinkUrl          TEXT,
    LinkType         TEXT
);
CREATE TABLE bullet (
    ParentCategoryId TEXT NOT NULL,
    ID               TEXT,
    Text             TEXT
);
CREATE TABLE dictionary (
    ParentCategoryId TEXT NOT NULL,
    `Order`          TEXT NOT NULL,
    Term             TEXT,
    Explanation      TEXT,
    Bookmark         TEXT DEFAULT '0'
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
CREATE INDEX idx_question_cat ON question(CategoryId, `Order`);
CREATE INDEX idx_quiz_cat ON quiz(CategoryId, `Order`);
CREATE INDEX idx_term_parent ON terminology(ParentCategoryId, `Order`);
CREATE INDEX idx_progress_cat_order ON progress(CategoryId, `Order`);
-- Answer keys are option labels a..e, several joined by '!'. IsLocked '1' hides the rationale for non-subscribers.
INSERT INTO question VALUES
 ('1.1','1','mcq','<p>What is the normal resting heart rate of an adult?</p>','60-100 beats/min','40-60 beats/min','100-120 beats/min','120-140 beats/min','','a','<p>A normal adult resting heart rate is 60 to 100 beats per minute.</p>','0'),
 ('1.1','2','sata','Which findings are signs of hypoglycemia?','Sweating','Tremor','Bradycardia','Polyuria','','a!b','<p>Sweating and tremor are adrenergic signs of low blood glucose.</p>','0'),
 ('1.1','3','mcq','Which position helps a client with dyspnea breathe?','High Fowler''s','Supine','Prone','Trendelenburg','','a','<p>High Fowler''s position eases lung expansion.</p>','1'),
 ('1.1','4','sata','Which measures are standard precautions?','Hand hygiene','Antibiotic prophylaxis','Gloves for contact with body fluids','Safe injection practices','Private room for every client','a!c!d','<p>Hand hygiene, gloves and safe injection practices are standard precautions.</p>','1'),
 ('1.1','5','mcq','What is the normal oral temperature of an adult?','36.5-37.5 C','35.0-35.5 C','38.5-39.5 C','40.0-41.0 C','','a','<p>A normal oral temperature is about 36.5 to 37.5 C.</p>','0'),
 ('1.1','6','mcq','Which site is preferred for an intramuscular injection in adults?','Ventrogluteal','Dorsogluteal','Abdomen','Forearm','','a','<p>The ventrogluteal site lies away from large nerves and vessels.</p>','0'),
 ('1.1','7','mcq','How long should hands be rubbed with soap when washing?','At least 20 seconds','5 seconds','2 seconds','10 minutes','','a','<p>Rub hands with soap for at least 20 seconds.</p>','0'),
 ('1.1','8','mcq','What is the normal oxygen saturation of a healthy adult?','95-100%','80-85%','70-75%','60-65%','','a','<p>A healthy adult keeps SpO2 between 95 and 100%.</p>','0'),
 ('1.1','9','mcq','Which client is at the highest risk of a pressure injury?','An immobile older adult','An active teenager','A jogging adult','A walking child','','a','<p>Immobility and age raise the risk of pressure injury.</p>','0'),
 ('1.1','10','mcq','What does the P of the PQRST pain assessment ask about?','What provokes or relieves the pain','The pulse','The blood pressure','The posture','','a','<p>P asks what provokes or relieves the pain.</p>','0'),
 ('1.2.1','1','mcq','Which drug is a penicillin?','Amoxicillin','Metformin','Lisinopril','Digoxin','','a','<p>Amoxicillin is an aminopenicillin.</p>','0'),
 ('1.3','1','mcq','How long is a full-term pregnancy?','37-42 weeks','28-32 weeks','32-36 weeks','43-46 weeks','','a','<p>Term is 37 to 42 completed weeks of gestation.</p>','1');
INSERT INTO quiz VALUES
 ('2.1','1','mcq','Which vitamin does the skin make in sunlight?','Vitamin A','Vitamin C','Vitamin D','Vitamin K','','c','<p>Ultraviolet light turns a cholesterol precursor in the skin into vitamin D.</p>','60','0','0','z','0'),
 ('2.1','2','sata','Which are signs of dehydration?','Dry mucous membranes','Bradycardia','Low urine output','Weight gain','','a!c','<p>Dry mucous membranes and low urine output point to fluid loss.</p>','60','0','0','z','0'),
 ('2.1','3','mcq','Which organ makes insulin?','Liver','Pancreas','Kidney','Spleen','','b','<p>The beta cells of the pancreas make insulin.</p>','60','0','0','z','0'),
 ('2.2.1','1','mcq','What is the normal adult respiratory rate?','12-20 breaths/min','6-10 breaths/min','22-30 breaths/min','30-40 breaths/min','','a','<p>An adult at rest breathes 12 to 20 times a minute.</p>','60','0','0','z','0'),
 ('2.2.1','2','mcq','Which vein is used most often for venipuncture?','Median cubital','Femoral','Jugular','Saphenous','','a','<p>The median cubital vein is large and easy to reach.</p>','60','0','0','z','0'),
 ('2.2.2','1','mcq','What is the normal fasting blood glucose?','70-100 mg/dL','40-60 mg/dL','120-160 mg/dL','180-220 mg/dL','','a','<p>A normal fasting value is 70 to 100 mg/dL.</p>','60','0','0','z','0'),
 ('2.2.2','2','sata','Which are signs of infection at an IV site?','Redness','Warmth','Pale skin','Pus','','a!b!d','<p>Redness, warmth and pus suggest local infection.</p>','60','0','0','z','0');
INSERT INTO terminology VALUES
 ('3.1','1','Tachycardia','A heart rate above 100 beats per minute.'),
 ('3.1','2','Bradycardia','A heart rate below 60 beats per minute.'),
 ('3.1','3','Hypertension','<p>A blood pressure that stays at or above 130/80 mmHg.</p>');
INSERT INTO link VALUES
 ('4.1','https://example.org/mnemonics/abcde.html','WebPage'),
 ('7.1.1','https://www.youtube.com/watch?v=VIDEOID01','Video'),
 ('8.1','https://example.org/resources/exam.html','WebPage'),
 ('9.1','https://example.org/more/apps.html','WebPage');
INSERT INTO bullet VALUES
 ('5.1','1','<p>Always check the client''s identity with two identifiers before giving a drug.</p>'),
 ('8.1','1','<p>Read the last sentence of the question stem first, then the options.</p>'),
 ('8.2','1','<p>Study in short sessions and review your weak topics every day.</p>');
INSERT INTO dictionary VALUES
 ('6.1','1','Aspirin','<p>A salicylate NSAID with antiplatelet action.</p>','0'),
 ('6.1','2','Heparin','An anticoagulant given by injection or infusion.','0'),
 ('6.2.1','1','Sodium','Normal serum level 135-145 mEq/L.','0'),
 ('6.2.1','2','Potassium','<p>Normal serum level 3.5-5.0 mEq/L.</p>','0');
-- Mirror of the UI progress rows: the pagination queries filter on these.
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
