/*
 * Wraps one phone number fixed at construction. DataManager builds it from the support_phone
 * string resource.
 */
package app.data.model;

/**
 * The support details the app shows on its support page.
 */
public class SupportInfo {

    private final String phoneNumber;

    public SupportInfo(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
