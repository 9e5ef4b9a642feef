package co.kr.cynovex.util;

import android.net.Uri;

/**
 * ImageScanner ignores the boolean returned by onScanned.
 */
public interface ScanCallback {
	/**
	 * 이미지 스캔이 끝났을 때 호출됨
	 * 
	 * @param result Scan한 이미지의 Uri를 저장
	 */
	public boolean onScanned(Uri result);
}
