package com.sellera.huawanclient.module.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base for screens that switch fragments inside one container.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /**
     * Hides, in the given transaction, every fragment the manager holds.
     */
    protected void hideFragments(FragmentManager fragmentManager, FragmentTransaction transaction) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.hide(fragment);
        }
    }
}
