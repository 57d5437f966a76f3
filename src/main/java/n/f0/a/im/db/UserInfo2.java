/*
 * Plain holder for a user's id, display name and portrait URI, with no validation or persistence.
 */
package n.f0.a.im.db;

public class UserInfo2 {
    private String name;

    private String portraitUri;

    private String id;


    public UserInfo2() {
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    /**
     * The id field is exposed under the userId accessor names.
     */
    public String getUserId() {
        return id;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setUserId(String id) {
        this.id = id;
    }

    public UserInfo2(String id) {
        this.id = id;
    }

    public UserInfo2(String id, String name, String portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }


}
