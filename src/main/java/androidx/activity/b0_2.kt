package androidx.activity

/**
 * An implementation of [OnBackPressedCallback] that utilizes a Lambda function.
 *
 * @param d a function invoked with this callback when [handleOnBackPressed] is called
 */
public class b0_2(@JvmField public val d: b0_2.() -> Unit) :
    OnBackPressedCallback(true) {

    /**
     * Calls the function received in the constructor of `b0_2`.
     */
    public override fun handleOnBackPressed() {
        // The callback is the receiver, so the function can reach its members directly.
        d()
    }
}
