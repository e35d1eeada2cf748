/*
 * Supplies the pages of a view pager from a list of models, one page per entry. instantiateItem
 * inflates login_screen_pager_item, adds it to the container and returns the page view itself as
 * the page key. That is why isViewFromObject compares by identity and why destroyItem can cast the
 * key back to a View and remove it. Each page shows the model's text and header parsed as HTML,
 * over a background taken from the model's image resource.
 */
package com.daldetec.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldetec.R;
import com.daldetec.models.LoginScreenModel;

import java.util.List;

public class LoginScreenAdapter extends PagerAdapter {
	
	Activity mParentActivity ;
	List<LoginScreenModel> mDrawableArray ;
	
	public LoginScreenAdapter(Activity parentActivity, List<LoginScreenModel> drawableArray) {
		super();
		mParentActivity = parentActivity ;
		mDrawableArray = drawableArray ;
	}

	@Override
	public int getCount() {
		return mDrawableArray.size() ;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        return getImageViewFromLayout(container, position);
    }
	
	private Object getImageViewFromLayout(ViewGroup parent, int position) {
		LayoutInflater mLayoutInflater = mParentActivity.getLayoutInflater() ;
		// Inflated with attachToRoot false so the container's layout parameters apply, then added
		// here explicitly, because the pager expects instantiateItem itself to add the page.
		LinearLayout layout = (LinearLayout) mLayoutInflater.inflate(R.layout.login_screen_pager_item, parent, false);
		parent.addView(layout);
		
		String HTML = mDrawableArray.get(position).getText() ;
		String headerHTML = mDrawableArray.get(position).getmTextHeader() ;
		
		Spanned result ;
		Spanned resultHeader;
		result = Html.fromHtml(HTML);		
		resultHeader = Html.fromHtml(headerHTML);
		TextView textView = (TextView) layout.findViewById(R.id.tutorial_text);
		TextView textHeader = (TextView) layout.findViewById(R.id.tutorial_header);
		textView.setText(result);
		textHeader.setText(resultHeader);
		LinearLayout ll_parent= (LinearLayout)layout.findViewById(R.id.parent);
		ll_parent.setBackgroundResource(mDrawableArray.get(position).getImage());
		ImageView imageView = (ImageView) layout.findViewById(R.id.tutorial_image);
		// The image view gets the transparent drawable, so the picture comes only from the
		// background set above.
		imageView.setImageResource(R.drawable.transparent);
		
		return layout;
	}
	
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
      return "Image = " + position;
    }

}
