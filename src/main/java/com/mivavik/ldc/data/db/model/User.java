package com.mivavik.ldc.data.db.model;

/**
 * greenDAO entity stored in the table "USER" (see {@link UserDao}). Not the Firebase account
 * bean, which is com.mivavik.ldc.model.user.User.
 */
public class User {

    /**
     * A null id leaves the key unbound on insert, so SQLite assigns the next AUTOINCREMENT value.
     */
    private Long id;
    private String name;

    public User() {
    }

    public User(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
