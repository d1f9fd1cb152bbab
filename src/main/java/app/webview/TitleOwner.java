package app.webview;

/** Owner of the title that {@link TitleBridge} sets. */
public interface TitleOwner {
}
