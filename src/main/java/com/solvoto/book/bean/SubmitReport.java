/*
 * Plain holder with getters and setters. A new instance has every field null, so serializing it at
 * once writes an empty object.
 */
package com.solvoto.book.bean;

/**
 * The corrected fields of a book report, sent as JSON in the report's content: each report screen
 * fills only the fields of its kind (name and category, author/publisher/publish time, intro,
 * catalog); Gson leaves the unset ones out.
 */
public class SubmitReport {
    /**
     * The setters only store values; nothing checks lengths, or that the fields set match the
     * report's kind.
     */
    private String name;
    /**
     * Integer rather than int, so an unset category stays null and is left out instead of being
     * written as 0.
     */
    private Integer category;
    private String author;
    private String publishing;
    private String publishTime;
    private String intro;
    private String catalog;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getCategory() { return category; }
    public void setCategory(Integer category) { this.category = category; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getPublishing() { return publishing; }
    public void setPublishing(String publishing) { this.publishing = publishing; }
    public String getPublishTime() { return publishTime; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getCatalog() { return catalog; }
    public void setCatalog(String catalog) { this.catalog = catalog; }
}
