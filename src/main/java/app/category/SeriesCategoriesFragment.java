/*
 * Shows the series category list in a RecyclerView and requests its contents from the server on
 * every resume. onResume finds the RecyclerView through findCachedViewById, binds a new
 * SeriesCategoryAdapter over a new empty list, reads host, username and password from
 * PreferencesHelper and sends a GET with action get_series_categories. Errors go to
 * SeriesErrorListener. onDestroyView empties the view cache so a later view hierarchy is looked up
 * again.
 */
package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import app.adapter.SeriesCategoryAdapter;
import app.iptv.callbacks.PreferencesHelper;
import app.model.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SeriesCategoriesFragment extends Fragment {
    /**
     * Set in onResume from PreferencesHelper just before the request URL is built; only that URL
     * reads them.
     */
    public String serverUrl;
    public String username;
    public String password;
    /**
     * Replaced by a new empty list on each onResume and handed to the adapter.
     */
    public List<Category> categories;
    public SeriesCategoryAdapter categoryAdapter;
    /**
     * Map from view id to View, created on first lookup and emptied by onDestroyView.
     */
    public HashMap<Integer, View> viewCache;

    // Looks up a view in the fragment's root view and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no root view, null is returned uncached; onResume casts and uses the result
            // directly, so it needs the view to exist.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing makes the next lookups search
        // the new one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.lanveria.xtreamplayeriptv.R.layout.fragment_series, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RecyclerView) findCachedViewById(com.lanveria.xtreamplayeriptv.R.id.rec_series)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findCachedViewById(com.lanveria.xtreamplayeriptv.R.id.rec_series)).setHasFixedSize(false);
        categories = new ArrayList<>();
        Context context = getContext();
        // getContext returns null when the fragment is detached; Intrinsics.checkNotNull then
        // throws instead of passing null on.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "this.context!!");
        List<Category> list = categories;
        Intrinsics.checkNotNull(list);
        categoryAdapter = new SeriesCategoryAdapter(context, (ArrayList) list);
        ((RecyclerView) findCachedViewById(com.lanveria.xtreamplayeriptv.R.id.rec_series)).setAdapter(categoryAdapter);
        SeriesCategoryAdapter adapter = categoryAdapter;
        // categoryAdapter was just assigned a new instance, so this branch runs on every resume.
        if (adapter != null) {
            Intrinsics.checkNotNull(adapter);
            // Each of the three preference reads fetches and null-checks the context again, so all
            // need an attached fragment.
            Context hostContext = getContext();
            Intrinsics.checkNotNull(hostContext);
            Intrinsics.checkNotNullExpressionValue(hostContext, "this.context!!");
            serverUrl = PreferencesHelper.getHost(hostContext);
            Context usernameContext = getContext();
            Intrinsics.checkNotNull(usernameContext);
            Intrinsics.checkNotNullExpressionValue(usernameContext, "this.context!!");
            username = PreferencesHelper.getUsername(usernameContext);
            Context passwordContext = getContext();
            Intrinsics.checkNotNull(passwordContext);
            Intrinsics.checkNotNullExpressionValue(passwordContext, "this.context!!");
            password = PreferencesHelper.getPassword(passwordContext);
            // With serverUrl S, username u and password p this gives
            // S/player_api.php?username=u&password=p&action=get_series_categories.
            String url = serverUrl + "/player_api.php?username=" + username + "&password=" + password + "&action=get_series_categories";
            // Responses go to FilterCategoryResponseListener, which is given this fragment and the
            // adapter.
            Volley.newRequestQueue(getContext()).add(new JsonArrayRequest(Request.Method.GET, url, null, new FilterCategoryResponseListener<>(this, adapter), SeriesErrorListener.INSTANCE));
        }
    }


}
