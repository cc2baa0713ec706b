package com.lenovo.smartshoes.greendao;

/**
 * Row of the SPTUSER table, which the session registers and nothing else reads or writes.
 */
public class sptuser {

    private Long id;

    public sptuser() {
    }

    public sptuser(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
