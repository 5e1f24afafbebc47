/*
 * Hosts FragmentAppointment as this screen's only content, placing it in the frg_content container
 * under the tag the fragment reports.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.home.fragment.FragmentAppointment;
import com.huawanvideo.cn.R;

public class AppointmentActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment);
		FragmentAppointment frag = new FragmentAppointment();
		FragmentManager fmrg = getSupportFragmentManager();
		FragmentTransaction transaction = fmrg.beginTransaction();
		transaction.replace(R.id.frg_content, frag, frag.getStaticTag());
		// commitAllowingStateLoss does not throw if state was already saved; in that case the
		// replacement may be lost on restore.
		transaction.commitAllowingStateLoss();
	}
}
