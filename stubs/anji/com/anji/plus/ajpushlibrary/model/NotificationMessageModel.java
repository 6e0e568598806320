// Stand-in for the AppSp push library (com.anji.plus.ajpushlibrary.model.NotificationMessageModel): a
// push message as it is broadcast to the app.
package com.anji.plus.ajpushlibrary.model;

import java.io.Serializable;

public class NotificationMessageModel implements Serializable {
    private String title;
    private String content;
    private String notificationExtras;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNotificationExtras() {
        return notificationExtras;
    }
}
