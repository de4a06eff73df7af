/*
 * Lets the user name a newly added IP camera, then routes onward. On Complete, a non-empty name
 * triggers a fresh camera list fetch. The camera is matched by the serial extra, and a rename
 * request is sent whose success runs onBackPressed. When both agreement and panel ids were passed
 * in, back hands off to ConfigHandler, whose action callback requests fee details, stores the
 * selection in Settings, opens the main screen and raises a debt notification. Otherwise back goes
 * straight to the main screen's video tab, and any failure on the configuration path opens the
 * agreements list.
 */
package com.dordatec.gulfstream.screens.ipcameras;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.ironwaterstudiolegacy.dialogs.AlertFragment;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ConfigHandler;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.payments.DebtModel;
import com.dordatec.gulfstream.models.payments.DebtType;
import com.dordatec.gulfstream.models.payments.Payment;
import com.dordatec.gulfstream.models.payments.Payments;
import com.dordatec.gulfstream.models.videos.IpCamera;
import com.dordatec.gulfstream.models.videos.IpCameraInfo;
import com.dordatec.gulfstream.models.videos.IpCameras;
import com.dordatec.gulfstream.screens.AgreementsActivity;
import com.dordatec.gulfstream.screens.MainActivity;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.screens.payment.DebtActivity;
import com.dordatec.gulfstream.screens.utils.HintActivity;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.IpCamerasService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;

public class IpCameraNameActivity extends ProtectedActivity
{
    private ImageView   ivImage;
    private TextInputLayout  ilName;
    private EditText    etName;
    private Button      btnComplete;

    private ConfigHandler configHandler;
    private EmptyValidator nameValidator;

    /**
     * Extras are read from the launching intent on every call; the ids use -1 for "not passed",
     * which onBackPressed and getActualPanelId test for.
     */
    private IpCameraInfo getInfo()         { return (IpCameraInfo) getIntent().getSerializableExtra("info"); }
    private int getPanelId()               { return getIntent().getIntExtra("panelId", -1);                   }
    /**
     * Falls back to the current global panel when no panelId extra was passed, e.g. an extra of 7
     * gives 7, while an absent extra gives ObjectManager.getActualPanel().getId().
     */
    private int getActualPanelId()         { return getPanelId() != -1 ? getPanelId() : ObjectManager.getActualPanel().getId(); }
    private int getAgreementId()           { return getIntent().getIntExtra("id", -1);                        }
    private String getSerial()             { return getIntent().getStringExtra("model");                      }


    public IpCameraNameActivity()
    {
        super(R.layout.activity_ip_camera_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ivImage      = (ImageView) findViewById(R.id.iv_image);
        ilName       = (TextInputLayout) findViewById(R.id.il_name);
        etName       = (EditText) findViewById(R.id.et_name);
        btnComplete  = (Button) findViewById(R.id.btn_complete);

        nameValidator = new EmptyValidator(ilName, etName);

        btnComplete.setOnClickListener(v -> onCompleteClick());

        renameCallListener    .register();
        getIpCamerasListener  .register();
        getFeeDetailsCallListener.register();

        // ConfigHandler is given actionHandler, so its performAction and onError callbacks drive
        // the fee-details step that follows startConfigAwaiting.
        configHandler = new ConfigHandler(this, actionHandler, savedInstanceState);

        ivImage.setImageDrawable(getInfo().getImageWithIndicator());

        ilName.setEndIconOnClickListener(v ->
            HintActivity.show(this, getString(R.string.enter_camera_name), R.drawable.icon_questionmark_on_white, v, R.drawable.rectangle_rounded_solid_gray4, R.color.gray7)
        );
    }

    @Override
    public void onBackPressed()
    {
        // The configuration path needs both ids; if either is -1 the screen exits to the video tab
        // instead. This branch also runs after a successful rename.
        if ((getAgreementId() != -1) && (getPanelId() != -1))
        {
            configHandler.startConfigAwaiting(getAgreementId(), getPanelId());
        }
        else
        {
            exit();
        }
    }

    private void onCompleteClick()
    {
        if (nameValidator.validate())
        {
            // The list is fetched before renaming because rename needs the camera's server id,
            // which is found only by matching the serial in this response.
            IpCamerasService.getIpCameras(getActualPanelId(), false).setCache(0).call(getIpCamerasListener);
        }
    }

    private void exit()
    {
        // Clearing the task leaves MainActivity as the only screen, and the "tab" param selects
        // its video tab.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle params = new Bundle();
        params.putInt("tab", R.id.action_video);
        intent.putExtra("params", params);

        startActivity(intent);
    }

    /*
     * AppCallListener
     */

    private AppCallListener getFeeDetailsCallListener = new AppCallListener(this)
    {
        @Override
        public void onSuccess(Request request, ApiResult response)
        {
            super.onSuccess(request, response);

            // The tag was set in actionHandler.performAction and carries the ids this fee request
            // was made for.
            TagData tag = (TagData) request.getTag();

            Settings.INSTANCE.setSelectedAgreementId(tag.getAgreementId());
            Settings.INSTANCE.setSelectedPanelId(tag.getPanelId());
            Settings.INSTANCE.save();

            // The main screen is started first, and the debt notification below is still raised
            // with this activity as context.
            exit();

            // Sums every returned payment's cost for the debt model, e.g. payments of 100 and 50
            // give 150.
            float totalCost = 0;

            for (Payment payment : response.getData(Payments.class))
            {
                totalCost += payment.getCost();
            }

            DebtActivity.Companion.processDebtNotification(
                IpCameraNameActivity.this,
                new DebtModel(
                    0,
                    DebtType.WHITE,
                    tag.getAgreementId(),
                    getString(R.string.cloud_three_days_payment_required),
                    totalCost,
                    null,
                    null,
                    null,
                    getString(R.string.cloud_three_days_abilities),
                    getString(R.string.value_to_payment)
                ),
                true
            );
        }

        @Override
        protected void onError(ApiResult response)
        {
            super.onError(response);

            // A failed fee request abandons the flow: the task is cleared and only the agreements
            // list remains.
            Intent intent = new Intent(IpCameraNameActivity.this, AgreementsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    /**
     * performAction starts the fee-details request and tags it with both ids so the success
     * handler can save them. onError leads to the agreements list, just as a failed fee request
     * does.
     */
    private ConfigHandler.ActionHandler actionHandler = new ConfigHandler.ActionHandler()
    {
        @Override
        public void performAction(int addPanelAgreementId, int addPanelId, boolean isLocationChanged)
        {
            AgreementsService.getFeeDetails(addPanelAgreementId)
                    .setTag(new TagData(addPanelAgreementId, addPanelId))
                    .call(getFeeDetailsCallListener);
        }

        @Override
        public void onError(String errorMessage)
        {
            Intent intent = new Intent(IpCameraNameActivity.this, AgreementsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    private AppCallListener getIpCamerasListener = new AppCallListener(this, false)
    {
        @Override
        public void onSuccess(Request request, ApiResult response)
        {
            super.onSuccess(request, response);

            // The serial comes from the "model" extra. With no match, a generic error is shown and
            // the user stays here to retry.
            IpCamera camera = response.getData(IpCameras.class).findBySerial(getSerial());

            if (camera != null)
            {
                IpCamerasService.rename(
                    getActualPanelId(),
                    camera.getId(),
                    nameValidator.getValue()
                ).call(renameCallListener);
            }
            else
            {
                AlertFragment.create()
                        .setMessage(R.string.error_common)
                        .show(getActivity());
            }
        }
    };

    private AppCallListener renameCallListener = new AppCallListener(this)
    {
        @Override
        protected void onSuccess(ApiResult data)
        {
            super.onSuccess(data);

            // A successful rename reuses the back logic, so it either starts configuration
            // awaiting or exits, depending on the passed ids.
            onBackPressed();
        }
    };

    /**
     * This immutable pair rides as the request tag so the fee-details response can be tied back to
     * its agreement and panel.
     */
    private static class TagData
    {
        private final int agreementId;
        private final int panelId;

        private TagData(int agreementId, int panelId)
        {
            this.agreementId = agreementId;
            this.panelId = panelId;
        }

        private int getAgreementId()
        {
            return agreementId;
        }

        private int getPanelId()
        {
            return panelId;
        }
    }
}
