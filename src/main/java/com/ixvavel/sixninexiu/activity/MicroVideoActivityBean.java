package com.ixvavel.sixninexiu.activity;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import java.io.Serializable;

/**
 * A short-video activity (topic) page's header: its banner, title, description and what sharing
 * the activity sends.
 */
public class MicroVideoActivityBean extends BaseResultInfo {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String bannerurl;
        private String actitle;
        private String desc;
        private ShareBean share;

        public String getBannerurl() {
            return bannerurl;
        }

        public String getActitle() {
            return actitle;
        }

        public String getDesc() {
            return desc;
        }

        public ShareBean getShare() {
            return share;
        }

        /** What a share of the activity carries: who shares, the text, the picture and the link. */
        public static class ShareBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String nickname;
            private String content;
            private String image;
            private String url;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
