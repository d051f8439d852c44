package com.hg.cmbuildgenerated;

public final class R {

	private R() {}

	public static final class string {
		public static final int play_services_app_id = 0x7f0b004a;

		private string() {}
	}

}
