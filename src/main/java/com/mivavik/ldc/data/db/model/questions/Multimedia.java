package com.mivavik.ldc.data.db.model.questions;

/**
 * A video item of the Multimedia section: its link and the sub-category it belongs to.
 */
public class Multimedia {

    /**
     * Both references are final, so an item can't be pointed at another link or sub-category after
     * construction.
     */
    private final Link link;
    private final Expand expand;

    public Multimedia(Link link, Expand expand) {
        this.link = link;
        this.expand = expand;
    }

    public Link getLink() {
        return link;
    }

    public Expand getExpand() {
        return expand;
    }
}
