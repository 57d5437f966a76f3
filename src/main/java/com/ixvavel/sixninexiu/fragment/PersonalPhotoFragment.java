/*
 * Shows a user's photos in a paged list, loading the first page once the fragment first becomes
 * visible and the next page when the list asks for more. loadPhotos is the single entry point: it
 * sets the list and state views to loading, asks AdvertiseRepository for one page for the uid, and
 * the callback's type code decides whether to show an error, an empty result or photos. A refresh
 * replaces photoList and builds a new adapter, while a load-more appends to photoList and notifies
 * the existing adapter. A broadcast carrying the "PhotoShareActivity" action triggers the same
 * refresh.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.PhotoAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoDatas;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.common.util.ListViewStateHelper;
import com.ixvavel.sixninexiu.common.util.loader.AdvertiseRepository;
import com.ixvavel.sixninexiu.view.NSListView;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class PersonalPhotoFragment extends BaseManagerFragment implements PhotoAdapter.PhotoAdapterCallback, NSListView.OnLoadMoreListener, StateView.OnRefreshListener {

    private NSListView listView;
    private StateView stateView;

    /**
     * False while a request is in flight and true once any result arrives;
     * ListViewStateHelper.needsReload reads it to decide whether returning to the fragment should
     * fetch again.
     */
    private boolean dataLoaded;

    private ArrayList<AnchorPhotoInfo> photoList;

    private PhotoAdapter adapter;

    /**
     * Next page to request on load-more; a refresh always asks for page 0 and then sets this to 1,
     * so the first load-more asks for page 1 and moves it to 2.
     */
    private int page;

    private AnchorInfo anchorInfo;

    private static final String uidKey = "uid";

    private String uid;

    public static PersonalPhotoFragment newInstance(String uid) {
        PersonalPhotoFragment personalPhotoFragment = new PersonalPhotoFragment();
        Bundle b = new Bundle();
        b.putString(uidKey, uid);
        personalPhotoFragment.setArguments(b);
        return personalPhotoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Falls back to an empty uid when the fragment was built without arguments, so requests
        // never receive a null uid from here.
        uid = b != null ? b.getString(uidKey) : "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_photo;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        listView = (NSListView) rootView.findViewById(R.id.list_view);
        stateView = (StateView) rootView.findViewById(R.id.sv_state_view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadPhotos(0, true);
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        // Reloads from page 0 only when the helper judges the earlier load unfinished or its
        // result unusable; otherwise the list kept from before is shown as is.
        if (ListViewStateHelper.needsReload(stateView, photoList, dataLoaded)) {
            loadPhotos(0, true);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (stateView != null) {
            stateView.setOnRefreshListener(this);
        }

        listView.setInterface(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefreshView() {
        loadPhotos(0, true);
    }

    @Override
    public void onLoadMore() {
        loadPhotos(page, false);
    }

    private PhotoAdapter.PhotoSelectListener itemCallback = new PhotoAdapter.PhotoSelectListener() {
        @Override
        public void onPhotoSelected(int position) {
        }
    };

    public void refreshPhotos() {
        loadPhotos(0, true);
    }

    /**
     * The parameters page and photoList (in the callback) shadow the fields, which is why the
     * fields are reached through PersonalPhotoFragment.this.
     */
    private void loadPhotos(final int page, final boolean isRefresh) {
        if (isRefresh) {
            // A refresh clears the list's no-more-data mark, since the new first page may have
            // more after it; a load-more instead shows the list's loading footer.
            listView.setNoData(false);
        } else {
            listView.startLoading();
        }
        dataLoaded = false;
        ListViewStateHelper.showLoading(stateView, photoList);
        AdvertiseRepository.getInstance().requestPhotos(uid, page, new AdvertiseRepository.PhotoCallback() {
            @Override
            public void onResult(AnchorPhotoDatas photoList, int type) {
                dataLoaded = true;
                // Ends the load-more footer for types 1, 2 and 3; type 0 ends it in its own branch
                // below, so every load-more result stops the footer.
                if (!isRefresh && type != 0) {
                    listView.loadComplete();
                }

                // type 1 carries photos, 0 means there is nothing to load
                if (type == 2) {
                    ListViewStateHelper.showError(stateView, PersonalPhotoFragment.this.photoList);
                } else if (type == 3) {
                    ListViewStateHelper.showResult(stateView, PersonalPhotoFragment.this.photoList, false);
                } else if (type == 0) {
                    listView.loadComplete();
                    listView.setNoData(true);
                    ListViewStateHelper.showResult(stateView, PersonalPhotoFragment.this.photoList, false);
                } else if (type == 1) {
                    ListViewStateHelper.showResult(stateView, PersonalPhotoFragment.this.photoList, true);
                    List<AnchorPhotoInfo> list = photoList.getData().getList();
                    if (isRefresh) {
                        PersonalPhotoFragment.this.page = 1;
                        if (PersonalPhotoFragment.this.photoList == null) {
                            PersonalPhotoFragment.this.photoList = new ArrayList<>();
                        }
                        if (list != null) {
                            PersonalPhotoFragment.this.photoList.clear();
                            PersonalPhotoFragment.this.photoList.addAll(list);
                        }
                        // Fewer than 20 photos on the first page is taken to mean there is no
                        // second page, so load-more is switched off; for example 12 photos marks
                        // the list as having no more data.
                        if (PersonalPhotoFragment.this.photoList.size() < 20) {
                            listView.loadComplete();
                            listView.setNoData(true);
                        }
                        // A new adapter is built on each refresh and shares photoList with this
                        // fragment, so later appends reach it through notifyDataSetChanged.
                        adapter = new PhotoAdapter(getActivity(), PersonalPhotoFragment.this.photoList, 0,
                                itemCallback, PersonalPhotoFragment.this.uid, PersonalPhotoFragment.this);
                        listView.setAdapter(adapter);
                    } else {
                        // Advances only when a load-more returned type 1; error and empty results
                        // leave page unchanged so the same page is asked for again.
                        PersonalPhotoFragment.this.page++;
                        if (list != null) {
                            PersonalPhotoFragment.this.photoList.addAll(list);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    /**
     * Closes the adapter's own UI when an adapter exists; with no adapter yet, finishes the host
     * activity unless it is already finishing.
     */
    public void dismissOrFinish() {
        if (adapter != null) {
            adapter.dismiss();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter broadcastFilter) {
        super.setBroadcastFilter(broadcastFilter);
        // Subscribes to the action that onReceive below answers with a refresh.
        broadcastFilter.addAction("PhotoShareActivity");
    }

    @Override
    public boolean registerReceiver() {
        // Always returns true.
        return true;
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle b) {
        super.onReceive(action, resultCode, b);
        if (action.equals("PhotoShareActivity")) {
            refreshPhotos();
        }
    }
}
