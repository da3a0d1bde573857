/*
 * Carries worker-thread results from UpdateManager to the thread that created this handler. Each
 * message code maps to one manager method: 1 reports an error string, 2 shows the update dialog, 3
 * sets download progress, 4 installs the downloaded file and 5 reports a failure.
 */
package com.torlatro.poker.ui.common.update;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class UpdateHandler extends Handler {

    UpdateManager updater;

    /**
     * The manager builds this handler in its constructor, so when UpdateActivity creates the
     * manager in onCreate, these cases run on the main thread and can touch dialogs.
     */
    public UpdateHandler(UpdateManager updateManager) {
        this.updater = updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                updater.callback.onError((String) msg.obj);
                break;

            case 2:
                updater.showUpdateDialog();
                break;

            case 3:
                updater.updateProgress((Integer) msg.obj);
                break;
            case 4:
                updater.onDownloadComplete((File) msg.obj);
                break;

            case 5:
                updater.onDownloadFailed();
                break;
        }
    }

}
