package agreement;

/**
 * The screen that shows the splash and the agreement (MainActivity).
 */
public interface SplashView {
}
