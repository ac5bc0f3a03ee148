/*
 * Starts on a LoginFragment in the shared container, with an up button. Other code can swap in a
 * SignUpFragment for a given type, or swap back to login.
 */
package com.quavetia.orange.ui;

import android.os.Bundle;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.fragments.LoginFragment;
import com.quavetia.orange.ui.fragments.SignUpFragment;

public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_with_fragment);
		setHomeAsUpEnable(true);
		getSupportFragmentManager().beginTransaction().replace(R.id.container, new LoginFragment()).commitAllowingStateLoss();
	}
	
	public void showSignUpFragment(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		SignUpFragment signUpFragment = new SignUpFragment();
		signUpFragment.setArguments(bundle);
		// Adding to the back stack lets back return to the login form, not close the activity.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, signUpFragment).addToBackStack(null).commitAllowingStateLoss();
	}
	
	/**
	 * Unlike showSignUpFragment, this goes through showFragment and adds no back-stack entry
	 * itself.
	 */
	public void showLoginFragment(){
		showFragment(R.id.container, new LoginFragment());
	}

}
