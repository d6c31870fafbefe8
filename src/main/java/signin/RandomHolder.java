/*
 * One SecureRandom shared by the sign-in code, used here to generate session ids.
 */
package signin;

import java.security.SecureRandom;
import java.util.Random;

public final class RandomHolder {
	public static final Random random = new SecureRandom();
}
