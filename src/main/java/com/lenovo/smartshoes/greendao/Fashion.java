package com.lenovo.smartshoes.greendao;

import java.io.Serializable;

/**
 * One item of the trends or fashion feed, kept in the FASHION table as the feed's cache. The id is
 * the server's item id; trendflag and fashionflag tell which feed the cached row belongs to
 * (TrendsConstr).
 */
public class Fashion implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String url;
    private String abstracts;
    private Integer trendflag;
    private Integer fashionflag;

    public Fashion() {
    }

    public Fashion(Long id) {
        this.id = id;
    }

    public Fashion(Long id, String url, String abstracts, Integer trendflag, Integer fashionflag) {
        this.id = id;
        this.url = url;
        this.abstracts = abstracts;
        this.trendflag = trendflag;
        this.fashionflag = fashionflag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public Integer getTrendflag() {
        return trendflag;
    }

    public void setTrendflag(Integer trendflag) {
        this.trendflag = trendflag;
    }

    public Integer getFashionflag() {
        return fashionflag;
    }

    public void setFashionflag(Integer fashionflag) {
        this.fashionflag = fashionflag;
    }
}
