/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.zalbenex.beans;

public class CommentBean {

}
