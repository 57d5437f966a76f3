/*
 * Plain mutable bean for a push message with type, title, body, image, link and send-time fields.
 * Each field is reached only through a getter and setter pair, it has no logic, and every field
 * starts as null or zero.
 */
package app.push;

public class PushMessageBean {

    private String msgType;
    private String title;
    private String content;
    private String imgUrl;
    private String urlContent;
    private String url;
    /**
     * sendTime is an int, unlike the long used in OfflineMessageBean, so any value above
     * 2,147,483,647 cannot be held here.
     */
    private int sendTime;
    private String msgstr;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrlContent() {
        return urlContent;
    }

    public void setUrlContent(String urlContent) {
        this.urlContent = urlContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSendTime() {
        return sendTime;
    }

    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

    public String getMsgstr() {
        return msgstr;
    }

    public void setMsgstr(String msgstr) {
        this.msgstr = msgstr;
    }
}
