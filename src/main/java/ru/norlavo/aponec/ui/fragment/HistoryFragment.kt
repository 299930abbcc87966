/*
 * Lists the stored history records and keeps the list in step with the local database while the
 * fragment is started. onStart attaches a Realm change listener to the query results, calls
 * Tasks.getHistoryListAndSave, and listens on RxBus for ErrorResponse events on the main thread.
 * onStop removes the change listeners. Each change notification stores the new results and goes
 * through initHistory, which sets up the RecyclerView once and afterwards only passes the new
 * items to the adapter.
 */
package ru.norlavo.aponec.ui.fragment

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.realm.RealmChangeListener
import io.realm.RealmResults

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentHistoryBinding
import ru.norlavo.aponec.db.models.History
import ru.norlavo.aponec.entity.UNKNOWN_ERROR
import ru.norlavo.aponec.network.Tasks
import ru.norlavo.aponec.network.response.ErrorResponse
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router
import ru.norlavo.aponec.ui.adapter.HistoryAdapter
import ru.norlavo.aponec.utils.RxBus

class HistoryFragment : BaseFragment<FragmentHistoryBinding>() {
    private var adapter: HistoryAdapter? = null
    private var items: RealmResults<History> = registry().provideDb().getHistories()
    /**
     * If Realm hands a null result, the query is run again so items never becomes null; the
     * adapter is then refreshed through initHistory.
     */
    private var onChangeListener = RealmChangeListener<RealmResults<History>> { t -> items = t ?: registry().provideDb().getHistories(); initHistory() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_history
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun afterCreate() {
        setTitle(R.string.title_history)
        setOnMenuItemClickListener(R.menu.empty, Toolbar.OnMenuItemClickListener { item -> false })
        initHistory()
        initData()
    }

    private fun initHistory () {
        if (adapter == null) {
            adapter = HistoryAdapter(context!!, items)
            binding.rvList.layoutManager = LinearLayoutManager(context)
            binding.rvList.adapter = adapter
            binding.rvList.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        } else {
            adapter?.updateItems(items)
        }
    }

    override fun onStart() {
        super.onStart()
        // Listening starts here and stops in onStop, so database changes reach the adapter only
        // while the fragment is started.
        items.addChangeListener(onChangeListener)
        Tasks.getHistoryListAndSave()
        // A new subscription is made on every onStart and handed to addDisposable rather than kept
        // in a field.
        val disposable = RxBus.listen(ErrorResponse::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            // Unknown errors are never shown as a snackbar.
            if (it.code != UNKNOWN_ERROR) showSnack(it.getErrorMessage())
        }, Consumer { it.printStackTrace() })
        addDisposable(disposable)
    }

    override fun onStop() {
        super.onStop()
        // This drops every listener on these results, not only onChangeListener.
        items.removeAllChangeListeners()
    }

    private fun initData() {
        binding.apply {
            // The "more" button opens the categories screen in the main activity.
            onMoreClickListener = View.OnClickListener {
                router.openMainActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_CATEGORIES_CODE)
            }
        }
    }


}
