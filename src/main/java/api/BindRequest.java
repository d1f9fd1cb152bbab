package api;

/** Created by InviterDialog and kept; it carries nothing the app reads. */
public class BindRequest {
}
