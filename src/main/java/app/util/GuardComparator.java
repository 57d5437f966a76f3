/*
 * Sorts guards with online entries (status 1) ahead of offline ones (status 2), then higher level
 * first, then higher wealth first, returning 0 only when all three tie; getInstance lazily creates
 * one shared comparator.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.GuardEntity;

import java.util.Comparator;

public class GuardComparator implements Comparator<GuardEntity> {
	
	
	private static GuardComparator instance;
	
	private final int ONLINE = 1;
	private final int OFFLINE = 2;

	private GuardComparator() {
		super();
	}
	
	
	public static GuardComparator getInstance() {
		if (instance == null) {
			instance = new GuardComparator();
		}
		return instance;
	}
	
	@Override
	public int compare(GuardEntity lhs, GuardEntity rhs) {
		
		if (lhs.getOnline() == OFFLINE && rhs.getOnline() == ONLINE) {
			
			return 1;
			
		}else if (lhs.getOnline() == ONLINE && rhs.getOnline() == OFFLINE){
	
			return -1;
		
		}else {
			
			// Reached when both are online, both are offline, or either has any other status
			// value, so such pairs compare by level and wealth alone.
			if (lhs.getLevel() > rhs.getLevel()) {
				
				return -1;
				
			}else if (lhs.getLevel() < rhs.getLevel()) {
				
				return 1;
				
			}else {
				
				if (lhs.getWealth() > rhs.getWealth()) {
					
					return -1;
					
				}else if (lhs.getWealth() < rhs.getWealth()) {
					
					return 1;
					
				}else {
					
					return 0;
					
				}
				
			}
			
		}
		
	}

}
