package com.ixvavel.sixninexiu.mvp

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.fragment.discovery.BaseViewFragment
import java.lang.reflect.ParameterizedType
import java.util.HashMap

abstract class MVPBaseFragment<V : BaseView<*>, T : BasePresenterImpl<V>> : BaseViewFragment() {

    var mPresenter: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mPresenter = getInstance<T>(this, 1)
        if (null != mPresenter) {
                mPresenter?.attachView(this as V)
        }
        // The presenter is created and attached before super.onCreate runs.
        super.onCreate(savedInstanceState)
    }

    protected fun <R> getInstance(o: Any, i: Int): R? {
        try {
            // Index 1 is T. This works only when the direct superclass is parameterized with plain
            // classes and T has a public no-arg constructor; otherwise the result is null.
            return ((o.javaClass
                .genericSuperclass as ParameterizedType)
                .actualTypeArguments[i] as Class<*>).newInstance() as R?
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
                // Pairs with attachView in onCreate.
                mPresenter?.detachView()
        }
    }

    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        
        var cachedView = viewCache?.get(resId)
        if (cachedView == null) {
            val view = getView()
            if (view != null) {
                cachedView = view.findViewById(resId)
                viewCache!![resId] = cachedView
            }
        }

        return cachedView
    }
    
    private var viewCache: HashMap<Int, View?>? = null
    
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the cached views are dropped with the view.
        clearViewCache()
    }
    
    /** The presenter (mPresenter) under the name the list pages use. */
    val presenter: T?
        get() = mPresenter

    /** The page's root view (mRootView). */
    val rootView: View?
        get() = mRootView

    /** The page's list (mRecyclerView, id rl_child of the layout). */
    val recyclerView: RecyclerView
        @JvmName("recyclerView") get() = mRecyclerView

    fun getContentView(): View? = mRootView

    fun getRecyclerView(): RecyclerView = mRecyclerView

    /** The page's layout; it holds the views that prepareView looks up. */
    abstract fun getLayoutId(): Int

    override fun inflater(): Int = getLayoutId()

    /** Unless a page loads its data itself, the first page is asked for through [onRefresh]. */
    override fun initData() {
        onRefresh()
    }

    /** Loads the first page again. */
    open fun onRefresh() {
    }

    /** Loads again after a failed load. */
    open fun onRetry() {
    }

    /** The retry of a state view (empty, network error) of the page. */
    open fun onRefreshView() {
        onRetry()
    }

    /** The page was shown or hidden in its pager. */
    open fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        onVisibilityChanged(isVisibleToUser)
    }

    companion object {
        private const val TAG = "MVPBaseFragment"
    }
}
