package api;

/** Created by LoginPhoneNumView and kept; it carries nothing the app reads. */
public class CaptchaRequester {
}
