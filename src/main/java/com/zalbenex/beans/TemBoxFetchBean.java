/*
 * A mutable pair of ints, type and money, both 0 until set. Nothing here limits type to the range
 * 1 to 4.
 */
package com.zalbenex.beans;

/**
 * The answer to opening a treasure box: which box (type 1 to 4) and the amount it gave (money).
 */
public class TemBoxFetchBean {
    private int type;
    private int money;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
