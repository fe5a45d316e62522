/*
 * Binds each banner page: Glide loads the banner's image into the layout's image view, and tapping
 * that view passes the banner's link to Utils.startWeb.
 */
package com.ralmelio.douyinweight.adapter

import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Glide
import com.ralmelio.douyinweight.R
import com.ralmelio.douyinweight.data.Banner
import com.ralmelio.douyinweight.utils.Utils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BannerViewHolder

class BannerAdapter: BaseBannerAdapter<Banner>() {

    override fun bindData(
        holder: BannerViewHolder<Banner>?,
        data: Banner?,
        position: Int,
        pageSize: Int
    ) {
        // requireNotNull throws if the holder is null, before any view lookup happens.
        val view: View = requireNotNull(holder).itemView
        val itemBanner: ImageFilterView = view.requireViewById(R.id.img_banner)
        // Any exception from loading or wiring the click is caught and printed, so binding itself
        // never throws.
        try {
            Glide.with(view.context)
                .load(data?.img)
                .into(itemBanner)

            // 点击 Banner 时用外部应用打开对应链接
            itemBanner.setOnClickListener {
                // A null banner or null link becomes an empty string, so startWeb always receives
                // a non-null value.
                Utils.startWeb(it.context, data?.link.orEmpty())
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }
}
