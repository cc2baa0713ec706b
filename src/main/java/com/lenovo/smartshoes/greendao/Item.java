package com.lenovo.smartshoes.greendao;

/**
 * One step of an exercise course as the server's course detail lists it: its name, a description
 * and the picture's URL. Not stored.
 */
public class Item {

    private String name;
    private String descrip;
    private String url;

    public Item() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
