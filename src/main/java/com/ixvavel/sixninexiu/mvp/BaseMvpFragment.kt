package com.ixvavel.sixninexiu.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout
import java.lang.reflect.ParameterizedType

/**
 * A list page driven by a presenter: P (the second type argument, with a public no-arg
 * constructor) is made in onCreate and attached to this fragment as its view V, and detached in
 * onDestroy. The layout of [getLayoutId] holds the list (id recyclerView) inside a pull-to-refresh
 * frame (id ptrFrameLayout); once [initView] has set them up, the first page is asked for through
 * [onRefresh]. A retry of the page's state view comes to [onRetry].
 */
abstract class BaseMvpFragment<V : BaseView<*>, P : BasePresenterImpl<V>> : Fragment() {

    var presenter: P? = null
    var rootView: View? = null
    lateinit var recyclerView: RecyclerView
    lateinit var ptrFrameLayout: PtrFrameLayout

    /** Ends a pull-to-refresh or a load-more that is running. */
    val finishLoading: () -> Unit = {
        ptrFrameLayout.refreshComplete()
        ptrFrameLayout.loadMoreComplete(true)
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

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

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        presenter?.attachView(this as V)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        rootView = view
        recyclerView = view.findViewById(R.id.recyclerView)
        ptrFrameLayout = view.findViewById(R.id.ptrFrameLayout)
        initView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
        presenter = null
    }

    /** P made from the class's second type argument; null when that is not a plain class. */
    @Suppress("UNCHECKED_CAST")
    private fun createPresenter(): P? {
        return try {
            val type = javaClass.genericSuperclass as ParameterizedType
            (type.actualTypeArguments[1] as Class<*>).newInstance() as P
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
