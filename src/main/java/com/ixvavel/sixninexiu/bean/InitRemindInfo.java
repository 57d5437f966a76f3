/*
 * Holds the reminder status returned at startup: the inherited base result plus a nested DataBean
 * whose fields mirror the keys in the sample inside it, with task counts one level deeper in
 * TaskBean. Every class here only stores values through getters and setters and has no logic. Both
 * nested classes are static, so they can be created without an enclosing instance.
 */
package com.ixvavel.sixninexiu.bean;

public class InitRemindInfo extends BaseResultInfo{
    /**
     * Stays null until setData is called, so callers must check it before reading any reminder
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         *       "diamond_shop_notice": 1,//钻石商城通知，-1不通知，0不显示红点，1显示红点
         "managernum": 0,//房管数量，为0时，在房管icon显示红点
         "noble_notice": 1,//爵位到期，-1不通知，0不显示红点，1显示红点
         "sign": 1, //是否签到，-1为需要签到  0为已签到
         "task": {
         "nofinsh": 0, //新手任务，未领取的任务个数
         "finsh": 1 //日常任务，可以领取的任务个数
         },
         "tm": "1492228663" //服务器时间戳，作为对比用
         */

        private int diamond_shop_notice;
        /**
         * An int field that is never set keeps Java's default 0, so a missing managernum reads as
         * zero room managers, which the sample maps to showing the red dot.
         */
        private int managernum;
        private int noble_notice;
        /**
         * An unset sign also reads as 0, which the sample treats as already signed in rather than
         * needing a sign-in.
         */
        private int sign;
        private TaskBean task;
        /**
         * Kept as a String, so comparing it with a local clock needs a numeric parse first; a null
         * or non-numeric value makes that parse throw.
         */
        private String tm;

        public int getDiamond_shop_notice() {
            return diamond_shop_notice;
        }

        public int getManagernum() {
            return managernum;
        }

        public int getNoble_notice() {
            return noble_notice;
        }

        public int getSign() {
            return sign;
        }

        public TaskBean getTask() {
            return task;
        }

        public String getTm() {
            return tm;
        }

        public void setDiamond_shop_notice(int diamond_shop_notice) {
            this.diamond_shop_notice = diamond_shop_notice;
        }

        public void setManagernum(int managernum) {
            this.managernum = managernum;
        }

        public void setNoble_notice(int noble_notice) {
            this.noble_notice = noble_notice;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setTask(TaskBean task) {
            this.task = task;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public static class TaskBean {
            /**
             * The sample pairs finsh with daily tasks that can be claimed and nofinsh with
             * unclaimed novice tasks, so read them by that mapping and not as finished versus
             * unfinished.
             */
            private int finsh;
            private int nofinsh;

            public int getFinsh() {
                return finsh;
            }

            public int getNofinsh() {
                return nofinsh;
            }

            public void setFinsh(int finsh) {
                this.finsh = finsh;
            }

            public void setNofinsh(int nofinsh) {
                this.nofinsh = nofinsh;
            }
        }
    }
}
