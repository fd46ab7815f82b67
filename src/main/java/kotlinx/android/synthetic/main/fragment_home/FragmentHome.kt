// Written by hand in place of the Kotlin Android Extensions plugin, which is not run here: the view
// of layout fragment_home that HomeFragment reads through `import kotlinx.android.synthetic.main.fragment_home.*`.
package kotlinx.android.synthetic.main.fragment_home

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.mivavik.ldc.R

/**
 * view!! throws before onCreateView and after onDestroyView. The view is looked up again on every
 * access, with no caching.
 */
val Fragment.recyclerview: RecyclerView
    get() = view!!.findViewById<View>(R.id.recyclerview) as RecyclerView
