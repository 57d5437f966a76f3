package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A family's members and its grade titles (family/family/getFamilyMember, searchFamilyMember).
 */
public class FamilyMemberResult extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	/**
	 * honor: the grade titles, honor[i] is the title of mtype i + 1.
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<String> honor;
		private List<FamilyMemberInfo> member;

		public List<String> getHonor() {
			return honor;
		}

		public List<FamilyMemberInfo> getMember() {
			return member;
		}

		/**
		 * Gives every member the title of its grade from honor; members whose mtype is not a grade of
		 * the list keep theirs.
		 */
		public void handlerResult() {
			if (honor == null || member == null) {
				return;
			}
			for (FamilyMemberInfo info : member) {
				if (info == null || info.getMtype() == null || !info.getMtype().matches("\\d+")) {
					continue;
				}
				int index = Integer.parseInt(info.getMtype()) - 1;
				if (index >= 0 && index < honor.size()) {
					info.setmTypeName(honor.get(index));
				}
			}
		}
	}
}
