/*
 * Binds reviews to rows of the list_item_reviews layout from five parallel string lists, where
 * entry i of each list belongs to review i. getView reuses a recycled row when the list view
 * offers one, reading its child views from the ViewHolder kept in the row's tag, and inflates a
 * row and runs getHolder only when none is offered. Each bind fills in the name, rating, text and
 * date, loads the reviewer image with Glide, and sets the rating button color and the five stars
 * from the whole-number part of the rating.
 */
package com.daldetec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.ui.CircularImageView;

import java.util.ArrayList;

/**
 * The Class AllReviews.
 */
public class AllReviews extends ArrayAdapter {
	
	/** The length. */
	private int length;
    
    /**
     * Loaded once per adapter from the app assets, then applied in getHolder to four text views of
     * each newly built row; recycled rows keep the typeface they already have.
     */
    Typeface font;
    
    /** The m context. */
    Context mContext;
    /**
     * The lists are held by reference, so later changes the caller makes show up on the next bind.
     * getCount looks only at User_RatingsText, so each other list needs at least as many entries,
     * or the bind of that row stops at the failing get.
     */
    ArrayList<String> Consumer_Image;    
    ArrayList<String> User_Rated;
    ArrayList<String> User_Name;
    ArrayList<String> User_RatingsText;
    ArrayList<String> Ratings_Added_Text;
    
	/**
	 * The context also supplies the inflater, the asset manager for the font and the Glide request
	 * scope. The resource id goes only to the superclass; getView always inflates
	 * list_item_reviews.
	 */
	public AllReviews(GaddiCareMainActivity context,int resource, ArrayList<String> User_Name,ArrayList<String> User_Rated, ArrayList<String> User_RatingsText, ArrayList<String> Ratings_Added_Text, ArrayList<String> Consumer_Image) {
		super(context, resource);
		this.mContext = context;
		this.User_Name = User_Name;		
		this.User_Rated = User_Rated;
		this.User_RatingsText = User_RatingsText;
		this.Ratings_Added_Text = Ratings_Added_Text;
		this.Consumer_Image = Consumer_Image;
		font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");
	}
	/**
	 * Caches one row's child views so that a recycled row is rebound without repeating the
	 * findViewById lookups; each row holds its own holder as its tag.
	 */
	static class ViewHolder {
		TextView user_name;
		Button user_rate;
		TextView user_rate_text;
		TextView ratings_date;
		LinearLayout ll_star;		
		ImageButton star1,star2,star3,star4,star5;
		TextView user_ratings;
		CircularImageView image;
	}
	public int getCount() {
		return User_RatingsText.size();
	}

	/**
	 * Returns the review text at that position, not an element of ArrayAdapter's own item list.
	 */
	@Override
	public String getItem(int position) {
		return  User_RatingsText.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) { 
		// Any exception while binding, such as an index past the end of a shorter list or a rating
		// that is not a number, is printed, and the row is returned as far as it was filled.
		try {
			ViewHolder mViewHolder = null;
			if(convertView == null) {

				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_item_reviews, parent, false);

				mViewHolder = getHolder(position, convertView, parent);
				convertView.setTag(mViewHolder);
			}
			else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}			

			mViewHolder.user_name.setText(User_Name.get(position).trim());
			mViewHolder.user_rate.setText(User_Rated.get(position).trim());
			mViewHolder.user_rate_text.setText(User_RatingsText.get(position).trim());
			mViewHolder.ratings_date.setText(Ratings_Added_Text.get(position).trim());
			// Only an exact "0", compared before trimming, is shown as NA with the star row hidden
			// but its space kept. A rating such as "0.0" does not match, so it is shown as a
			// number with five empty stars.
			if(User_Rated.get(position).equalsIgnoreCase("0")){
				mViewHolder.user_rate.setText("NA");
				mViewHolder.user_ratings.setText("NA");				
				mViewHolder.user_ratings.setVisibility(View.VISIBLE);
				mViewHolder.ll_star.setVisibility(View.INVISIBLE);
			}else {
				mViewHolder.user_rate.setText(User_Rated.get(position).trim());
				mViewHolder.user_ratings.setVisibility(View.GONE);				
				// recycled rows may have hidden the stars
				mViewHolder.ll_star.setVisibility(View.VISIBLE);
			}
			// Spaces in the image address are percent-encoded before loading. Glide scales the
			// image to 50 by 50 pixels and shows the launcher icon until the image arrives.
			Glide.with(mContext).load(Consumer_Image.get(position).replace(" ", "%20")).override(50, 50).placeholder(R.drawable.ic_launcher)
			.into(mViewHolder.image);
			
			if(User_Rated.get(position)!=null){
				// The cast drops the fraction, so "3.7" becomes 3 and lights three stars. A value
				// outside 0 to 5 matches no branch below, so the button color and stars stay as
				// the recycled row last had them.
				float temp = Float.parseFloat(String.valueOf(User_Rated.get(position)));
				int rate = (int)temp;
				// Each branch sets all five stars, not only the filled ones, because a recycled
				// row may still show an earlier review's stars. Ratings 0 and 1 share a button
				// color.
				if(rate==0)
				{
					mViewHolder.user_rate.setBackgroundColor(Color.parseColor("#fe7903"));
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);		
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==1) 
				{
					mViewHolder.user_rate.setBackgroundColor(Color.parseColor("#fe7903"));
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);		
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				} 
				else if(rate==2)
				{
					mViewHolder.user_rate.setBackgroundColor(Color.parseColor("#febb00"));
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==3){
					mViewHolder.user_rate.setBackgroundColor(Color.parseColor("#f0d610"));
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==4){
					mViewHolder.user_rate.setBackgroundColor(Color.parseColor("#9acf27"));
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==5){
					mViewHolder.user_rate.setBackgroundColor(Color.parseColor("#5ba729"));
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star);
				}
			}



		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Looks up each child view once for a newly inflated row; position and parent are not used.
	 * user_ratings and the stars do not get the font.
	 */
	private ViewHolder getHolder(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		mViewHolder = new ViewHolder();
		mViewHolder.user_name = (TextView)convertView.findViewById(R.id.user_name);
		mViewHolder.user_rate = (Button) convertView.findViewById(R.id.btn_care_ratings);

		mViewHolder.user_rate_text = (TextView)convertView.findViewById(R.id.ratings_text);
		mViewHolder.ratings_date = (TextView)convertView.findViewById(R.id.user_rated_date);
		mViewHolder.image = (CircularImageView) convertView.findViewById(R.id.img_user);
		mViewHolder.ll_star = (LinearLayout) convertView.findViewById(R.id.ll_star);
		mViewHolder.user_ratings = (TextView)convertView.findViewById(R.id.user_ratings);

		mViewHolder.star1 = (ImageButton) convertView.findViewById(R.id.care_star1);
		mViewHolder.star2 = (ImageButton) convertView.findViewById(R.id.care_star2);
		mViewHolder.star3 = (ImageButton) convertView.findViewById(R.id.care_star3);
		mViewHolder.star4 = (ImageButton) convertView.findViewById(R.id.care_star4);
		mViewHolder.star5 = (ImageButton) convertView.findViewById(R.id.care_star5);

		mViewHolder.user_name.setTypeface(font);
		mViewHolder.user_rate.setTypeface(font);
		mViewHolder.user_rate_text.setTypeface(font);
		mViewHolder.ratings_date.setTypeface(font);
		
		return mViewHolder;
	}
}
