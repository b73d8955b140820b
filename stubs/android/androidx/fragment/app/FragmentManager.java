// Stand-in for AndroidX's FragmentManager (not served here): holds the fragments added to an activity (or to a
// parent fragment, as its child manager), runs their transactions and moves them through the lifecycle as
// its host moves: attach, create, createView into the container view (found by id in the host activity, or
// in the parent fragment's view), activityCreated, start, resume, and back down.
package androidx.fragment.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Has no back stack to pop and never saves or restores fragment state in this stub, unlike
 * AndroidX.
 */
public class FragmentManager {
    final Fragment mParent;
    FragmentActivity mHost;
    int mCurState = Fragment.INITIALIZING;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private Handler mHandler;
    private boolean mScheduled;
    private boolean mDestroyed;
    private int mNextCommitId;
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            mScheduled = false;
            executePendingTransactions();
        }
    };

    FragmentManager(FragmentActivity host) {
        mParent = null;
        mHost = host;
    }

    FragmentManager(Fragment parent) {
        mParent = parent;
    }

    void attachHost(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Looks only at added fragments, newest first; AndroidX also finds fragments that are active
     * but not added, such as those held on the back stack.
     */
    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    // ---- transactions ----

    int enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        if (!mScheduled) {
            mScheduled = true;
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(mExecCommit);
        }
        // Returns a running count for every commit in this stub. AndroidX returns a back-stack
        // entry id only for transactions added to the back stack, and a negative number otherwise.
        return mNextCommitId++;
    }

    public boolean executePendingTransactions() {
        boolean didSomething = false;
        while (!mPending.isEmpty()) {
            FragmentTransaction transaction = mPending.remove(0);
            execute(transaction);
            didSomething = true;
        }
        return didSomething;
    }

    void execute(FragmentTransaction transaction) {
        // This stub silently drops the transaction once the manager is destroyed. AndroidX throws
        // when a commit reaches a destroyed manager, unless state loss is allowed.
        if (mDestroyed) {
            return;
        }
        for (FragmentTransaction.Op op : transaction.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    addFragment(f, op.containerId, op.tag);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old.mContainerId == op.containerId && old != f) {
                            removeFragment(old);
                        }
                    }
                    if (!mAdded.contains(f)) {
                        addFragment(f, op.containerId, op.tag);
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                    if (!f.mHidden) {
                        f.mHidden = true;
                        if (f.mView != null) {
                            f.mView.setVisibility(View.GONE);
                        }
                        f.onHiddenChanged(true);
                    }
                    break;
                case FragmentTransaction.OP_SHOW:
                    if (f.mHidden) {
                        f.mHidden = false;
                        if (f.mView != null) {
                            f.mView.setVisibility(View.VISIBLE);
                        }
                        f.onHiddenChanged(false);
                    }
                    break;
                case FragmentTransaction.OP_DETACH:
                    if (!f.mDetached) {
                        f.mDetached = true;
                        if (mAdded.remove(f)) {
                            f.mAdded = false;
                        }
                        moveFragmentToState(f, Math.min(mCurState, Fragment.CREATED));
                    }
                    break;
                case FragmentTransaction.OP_ATTACH:
                    if (f.mDetached) {
                        f.mDetached = false;
                        if (!mAdded.contains(f)) {
                            mAdded.add(f);
                            f.mAdded = true;
                        }
                        moveFragmentToState(f, mCurState);
                    }
                    break;
                default:
                    break;
            }
        }
        for (Runnable runnable : transaction.mCommitRunnables) {
            runnable.run();
        }
    }

    private void addFragment(Fragment f, int containerId, String tag) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
        }
        if (tag != null) {
            if (f.mTag != null && !tag.equals(f.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + f + ": was " + f.mTag + " now " + tag);
            }
            f.mTag = tag;
        }
        if (containerId != 0) {
            f.mContainerId = containerId;
        }
        f.mAdded = true;
        f.mRemoving = false;
        f.mFragmentManager = this;
        mAdded.add(f);
        moveFragmentToState(f, mCurState);
    }

    private void removeFragment(Fragment f) {
        if (!mAdded.remove(f) && !f.mDetached) {
            return;
        }
        f.mAdded = false;
        f.mRemoving = true;
        moveFragmentToState(f, Fragment.INITIALIZING);
        f.initState();
    }

    // ---- lifecycle ----

    void dispatchCreate() {
        moveToState(Fragment.CREATED);
    }

    void dispatchActivityCreated() {
        moveToState(Fragment.ACTIVITY_CREATED);
    }

    void dispatchStart() {
        moveToState(Fragment.STARTED);
    }

    void dispatchResume() {
        moveToState(Fragment.RESUMED);
    }

    void dispatchPause() {
        moveToState(Fragment.STARTED);
    }

    void dispatchStop() {
        moveToState(Fragment.ACTIVITY_CREATED);
    }

    void dispatchDestroyView() {
        moveToState(Fragment.CREATED);
    }

    void dispatchDestroy() {
        mPending.clear();
        moveToState(Fragment.INITIALIZING);
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.initState();
        }
        mAdded.clear();
        mDestroyed = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mExecCommit);
        }
        mScheduled = false;
    }

    void moveToState(int newState) {
        mCurState = newState;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveFragmentToState(f, newState);
        }
        if (newState > Fragment.INITIALIZING) {
            executePendingTransactions();
        }
    }

    void moveFragmentToState(Fragment f, int newState) {
        if (f.mDetached && newState > Fragment.CREATED) {
            newState = Fragment.CREATED;
        }
        if (f.mRemoving && newState > f.mState) {
            newState = f.mState;
        }
        if (f.mState < newState) {
            if (f.mState < Fragment.ATTACHED && newState >= Fragment.ATTACHED) {
                f.mHost = mHost;
                f.mFragmentManager = this;
                f.mParentFragment = mParent;
                f.mChildFragmentManager.attachHost(mHost);
                f.mState = Fragment.ATTACHED;
                f.onAttach((Context) mHost);
                if (mParent != null) {
                    mParent.onAttachFragment(f);
                } else if (mHost != null) {
                    mHost.onAttachFragment(f);
                }
            }
            if (f.mState < Fragment.CREATED && newState >= Fragment.CREATED) {
                f.mState = Fragment.CREATED;
                f.onCreate(null);
                f.mChildFragmentManager.dispatchCreate();
            }
            if (f.mState < Fragment.ACTIVITY_CREATED && newState >= Fragment.ACTIVITY_CREATED) {
                ViewGroup container = findContainer(f);
                // Saved state is always null here, as it is for onViewCreated, onActivityCreated
                // and onViewStateRestored below, since this stub keeps none to restore.
                View view = f.onCreateView(f.getLayoutInflater(), container, null);
                f.mView = view;
                f.mContainer = container;
                if (view != null) {
                    if (container != null) {
                        ViewParent parent = view.getParent();
                        if (parent instanceof ViewGroup && parent != container) {
                            ((ViewGroup) parent).removeView(view);
                        }
                        if (view.getParent() == null) {
                            container.addView(view);
                        }
                    }
                    if (f.mHidden) {
                        view.setVisibility(View.GONE);
                    }
                    f.onViewCreated(view, null);
                }
                f.mState = Fragment.ACTIVITY_CREATED;
                f.onActivityCreated(null);
                f.mChildFragmentManager.dispatchActivityCreated();
                f.onViewStateRestored(null);
            }
            if (f.mState < Fragment.STARTED && newState >= Fragment.STARTED) {
                f.mState = Fragment.STARTED;
                f.onStart();
                f.mChildFragmentManager.dispatchStart();
            }
            if (f.mState < Fragment.RESUMED && newState >= Fragment.RESUMED) {
                f.mState = Fragment.RESUMED;
                f.onResume();
                f.mChildFragmentManager.dispatchResume();
            }
        } else if (f.mState > newState) {
            if (f.mState > Fragment.STARTED && newState < Fragment.RESUMED) {
                f.mChildFragmentManager.dispatchPause();
                f.onPause();
                f.mState = Fragment.STARTED;
            }
            if (f.mState > Fragment.ACTIVITY_CREATED && newState < Fragment.STARTED) {
                f.mChildFragmentManager.dispatchStop();
                f.onStop();
                f.mState = Fragment.ACTIVITY_CREATED;
            }
            if (f.mState > Fragment.CREATED && newState < Fragment.ACTIVITY_CREATED) {
                f.mChildFragmentManager.dispatchDestroyView();
                f.onDestroyView();
                if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                }
                f.mView = null;
                f.mContainer = null;
                f.mState = Fragment.CREATED;
            }
            if (f.mState > Fragment.ATTACHED && newState < Fragment.CREATED) {
                f.mChildFragmentManager.dispatchDestroy();
                f.onDestroy();
                f.mState = Fragment.ATTACHED;
            }
            if (f.mState > Fragment.INITIALIZING && newState < Fragment.ATTACHED) {
                f.onDetach();
                f.mState = Fragment.INITIALIZING;
                f.mHost = null;
                f.mParentFragment = null;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        int id = f.mContainerId;
        if (id == 0) {
            return null;
        }
        View view;
        if (mParent != null) {
            view = mParent.mView == null ? null : mParent.mView.findViewById(id);
        } else {
            view = mHost == null ? null : mHost.findViewById(id);
        }
        if (!(view instanceof ViewGroup)) {
            String name = "unknown";
            try {
                name = mHost.getResources().getResourceName(id);
            } catch (RuntimeException ignored) {
                // no name for it
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " (" + name
                    + ") for fragment " + f);
        }
        return (ViewGroup) view;
    }

    @Override
    public String toString() {
        return "FragmentManager{" + Integer.toHexString(System.identityHashCode(this)) + " in "
                + (mParent != null ? mParent : mHost) + "}";
    }
}
