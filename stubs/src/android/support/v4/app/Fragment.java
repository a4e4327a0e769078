// Stands in for the support library's android.support.v4.app.Fragment: ARouter's annotation
// processor looks this type up and fails when it is missing. The app uses AndroidX fragments.
package android.support.v4.app;

public class Fragment {
}
