package api.model;

/**
 * Contact details of one person: name, phone, email and avatar.
 */
public final class ContactPerson {
    public String phone;
    public String email;
    public String name;
    public String avatar;
}
