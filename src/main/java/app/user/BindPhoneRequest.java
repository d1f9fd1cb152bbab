package app.user;

/** Created by BindPhoneNumView and kept; it carries nothing the app reads. */
public class BindPhoneRequest {
}
