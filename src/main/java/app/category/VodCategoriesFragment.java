package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.u.c.j_2;

import g.m.b.m;

import app.iptv.adapter.VodCategoryAdapter;
import app.iptv.callbacks.PreferencesHelper;
import app.model.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VodCategoriesFragment extends m {
    public static final int DEFAULT_CATEGORY_ID = 0;
    public String serverUrl;
    public String username;
    public String password;
    public List<Category> categories;
    public VodCategoryAdapter categoryAdapter;
    public HashMap viewCache;

    // Looks up a view in the fragment's root view and caches it by id.
    public View findCachedViewById(int id) {
        // The map is created on the first lookup, so it exists before anything reads from it.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = R;
            // With no root view, null is returned and nothing is cached, so a lookup made after
            // the view exists still finds the view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        j_2.e(inflater, "inflater");
        return inflater.inflate(com.lanveria.xtreamplayeriptv.R.layout.fragment_vod, container, false);
    }


    @Override
    public void k0() {
        P = true;
        ((RecyclerView) findCachedViewById(com.lanveria.xtreamplayeriptv.R.id.vode_rec)).setLayoutManager(new LinearLayoutManager(q()));
        ((RecyclerView) findCachedViewById(com.lanveria.xtreamplayeriptv.R.id.vode_rec)).setHasFixedSize(false);
        // A new list is made on each call, and VodCategoryAdapter is built over this same list
        // instance.
        categories = new ArrayList<>();
        Context context = q();
        j_2.c(context);
        j_2.d(context, "this.context!!");
        List<Category> list = categories;
        j_2.c(list);
        categoryAdapter = new VodCategoryAdapter(context, (ArrayList) list);
        ((RecyclerView) findCachedViewById(com.lanveria.xtreamplayeriptv.R.id.vode_rec)).setAdapter(categoryAdapter);
        VodCategoryAdapter adapter = categoryAdapter;
        // categoryAdapter was assigned just above, so this branch is entered whenever the
        // constructor returns.
        if (adapter != null) {
            j_2.c(adapter);
            Context hostContext = q();
            j_2.c(hostContext);
            j_2.d(hostContext, "this.context!!");
            serverUrl = PreferencesHelper.getHost(hostContext);
            Context usernameContext = q();
            j_2.c(usernameContext);
            j_2.d(usernameContext, "this.context!!");
            username = PreferencesHelper.getUsername(usernameContext);
            Context passwordContext = q();
            j_2.c(passwordContext);
            j_2.d(passwordContext, "this.context!!");
            password = PreferencesHelper.getPassword(passwordContext);
            // With host "H", user "U" and password "W" this gives
            // "H/player_api.php?username=U&password=W&action=get_vod_categories". Values are
            // inserted as stored.
            String url = serverUrl + "/player_api.php?username=" + username + "&password=" +
                    password + "&action=get_vod_categories";
            // Responses go to ProductCategoryResponseListener, which is given this fragment and
            // the adapter. Errors go to VodErrorListener.INSTANCE.
            g.p.b0.a.x(q()).a(new h.b.b.x.g_2(0, url, null, new ProductCategoryResponseListener<>(this, adapter), VodErrorListener.INSTANCE));
        }
    }



    @Override
    public void X() {
        P = true;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
