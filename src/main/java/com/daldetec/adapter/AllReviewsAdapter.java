package com.daldetec.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.daldetec.R;
import com.daldetec.models.VendorModel;

import java.util.ArrayList;

/*
 * 
 * Lists all the user reviews
 */
@SuppressLint("InflateParams")
public class AllReviewsAdapter extends ArrayAdapter<VendorModel> {

	/** The layout inflater. */
	private LayoutInflater layoutInflater;

	/** The length. */
	private int length;

	/** The m context. */
	Context mContext;
	ArrayList<String> User_Rated;
	ArrayList<String> User_Name;
	ArrayList<String> User_RatingsText;

	/**
	 * Instantiates a new all reviews adapter.
	 *
	 * @param context the context
	 * @param resource the resource
	 * @param User_Name the user_ name
	 * @param User_Rated the user_ rated
	 * @param User_RatingsText the user_ ratings text
	 */
	public AllReviewsAdapter(Context context,int resource,ArrayList<String> User_Name,ArrayList<String> User_Rated, ArrayList<String> User_RatingsText) {
		// getView always inflates list_item_reviews, whatever resource is passed here. The three
		// lists are read at the same position.
		super(context, resource);
		this.mContext = context;
		this.User_Name = User_Name;		
		this.User_Rated = User_Rated;
		this.User_RatingsText = User_RatingsText;
		layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getCount()
	 */
	@Override
	public int getCount() {		
		// User_Name and User_Rated must have at least as many entries as User_RatingsText, or
		// getView throws.
		return User_RatingsText.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is never reused. With a null root,
		// the attachToRoot flag has no effect.
		View rowView = layoutInflater.inflate(R.layout.list_item_reviews,
				null, true);

		TextView user_name_text = (TextView)rowView.findViewById(R.id.user_name);
		Button user_rate_text = (Button) rowView.findViewById(R.id.btn_care_ratings);
		TextView user_rate_desc = (TextView)rowView.findViewById(R.id.ratings_text);
		TextView ratings_date = (TextView)rowView.findViewById(R.id.user_rated_date);

		// trim() throws NullPointerException on a null entry. This adapter sets no date and no
		// image.
		user_name_text.setText(User_Name.get(position).trim());
		user_rate_text.setText(User_Rated.get(position).trim());
		user_rate_desc.setText(User_RatingsText.get(position).trim());
		
		return rowView;
	}

}
