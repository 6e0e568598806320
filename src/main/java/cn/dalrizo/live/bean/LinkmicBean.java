/*
 * Message holder pairing a cmd string with a nested Date payload; every string field starts empty
 * rather than null, so readers get "" for a value never set, and toString prints both levels.
 */
package cn.dalrizo.live.bean;

public class LinkmicBean {
    public String cmd ="";
    public Date data = new Date();

    @Override
    public String toString() {
        return "LinkmicBean{" +
                "cmd='" + cmd + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Date keeps a reference to an enclosing LinkmicBean; it
     * shares its simple name with java.util.Date, which therefore needs its full name inside this
     * file.
     */
    public class Date{
        public String type ="";
        public String roomID ="";
        public String userID ="";
        public String userName ="";
        public String userAvatar ="";
        public String result ="";
        public String message ="";
        public String streamId ="";
        public String userSig ="";
        public String timestamp ="";
        public boolean allowRequest =true;
    
        @Override
        public String toString() {
            return "Date{" +
                    "type='" + type + '\'' +
                    ", roomID='" + roomID + '\'' +
                    ", userID='" + userID + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    ", result='" + result + '\'' +
                    ", message='" + message + '\'' +
                    ", allowRequest=" + allowRequest +
                    '}';
        }
    }

}
