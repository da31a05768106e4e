// Stand-in for androidx.activity.result.ActivityResultLauncher: starts what its contract asks for.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
