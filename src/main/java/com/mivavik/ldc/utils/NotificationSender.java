/*
 * Holds two nested value types whose toString builds JSON fragments for a push payload by plain
 * string concatenation. Notification carries only fixed defaults. Data takes the sender's id,
 * type, image and name in its constructor and keeps fixed defaults for the rest. Each fragment is
 * a quoted key followed by an object, so a caller must join them inside outer braces to form a
 * complete JSON document.
 */
package com.mivavik.ldc.utils;

public class NotificationSender {
    
    final static String TAG = "NotificationSender";
    
    static class Notification{
        String body = "Request For Chatting";
        String title = "Reborn Notification";
        String type = "request for chatting";
        String priority = "high";
        boolean content_available = true;
        
        public String toString() {
            // Field values are inserted as they are, without JSON escaping. The boolean is written
            // unquoted, and message is always an empty string.
            return "\"Notification\" : {\"body\":\""+body+"\", \"title\":\""+title+"\", \"type\":\""+type+"\", \"message\":\"\", \"priority\":\""+priority+"\", \"content_available\":"+content_available+"}";
        }
    }

    static class Data{
        String body = "Request For Chatting";
        String title = "Reborn Notification";
        String type = "request for chatting";
        String senderId = "";
        String userType = "";
        String userImage = "";
        String userName = "";
        String priority = "high";
        boolean content_available = true;

        public Data(String senderId, String userType, String userImage, String userName) {
            this.senderId = senderId;
            this.userType = userType;
            this.userImage = userImage;
            this.userName = userName;
        }

        public String toString() {
            return "\"data\" : {\"body\":\""+body+"\",\"title\":\""+title+"\", \"type\":\""+type+"\", \"userId\":\""+senderId+"\", \"motivatorId\":\"\", \"motivatorName\":\"\", \"motivatorImage\":\"\", \"userId\":\""+senderId+"\", \"userId\":\""+senderId+"\", \"userType\":\""+userType+"\", \"userImage\":\""+userImage+"\", \"userName\":\""+userName+"\", \"message\":\"\", \"priority\":\""+priority+"\", \"content_available\":"+content_available+"}";
        }
       
    }
}
