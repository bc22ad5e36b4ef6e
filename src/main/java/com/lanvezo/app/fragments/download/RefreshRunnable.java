package com.lanvezo.app.fragments.download;

/**
 * Posted to rerun fragment.update(). It holds only the fragment reference.
 */
class RefreshRunnable implements Runnable {
    final Downloading2Fragment fragment;

    RefreshRunnable(Downloading2Fragment downloading2Fragment) {
        this.fragment = downloading2Fragment;
    }

    @Override
    public void run() {
        this.fragment.update();
    }
}
