package co.zalretra.tehranair;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
