/*
 * Holds an uploaded file's image URL, its id and an isEmploy code.
 */
package com.priderex.common.bean;

public class FileResult {

    /**
     * id : 57
     * isEmploy : 0
     */

    public String imageUrl;
    public int id;
    public int isEmploy;
}
