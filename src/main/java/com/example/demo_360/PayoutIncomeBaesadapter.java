/*
 * Feeds a ListView rows of an icon plus a label from two parallel lists passed in by the caller.
 * The label list sets the row count, and each row takes the image resource and the text at the
 * same position.
 */
package com.example.demo_360;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PayoutIncomeBaesadapter extends BaseAdapter{

	ArrayList<Integer> imageArrayPayoutIncome = new ArrayList<Integer>();
	private ArrayList<String> arrayPayoutIncome = new ArrayList<String>();
	private LayoutInflater inflater;  
	   /**
	    * Stores references to the caller's lists, not copies.
	    */
	   public PayoutIncomeBaesadapter(Context context,ArrayList<Integer> imageArrayPayoutIncomes,ArrayList<String> arrayPayoutIncomes){
		    inflater = LayoutInflater.from(context);  
		    imageArrayPayoutIncome  =imageArrayPayoutIncomes ;
		    arrayPayoutIncome = arrayPayoutIncomes;
	    } 
	
	   
	    @Override  
	    public int getCount() {  
	        return arrayPayoutIncome.size();  
	    }  
	  
	    @Override  
	    public Object getItem(int position) {  
	        return null;  
	    }  
	  
	    @Override  
	    public long getItemId(int position) {  
	        return 0;  
	    }  
	  
	    @Override  
	    public View getView(int position, View convertView, ViewGroup parent) {  
	    
	        // The image list needs an entry for every label position, or get throws
	        // IndexOutOfBoundsException.
	        View view = inflater.inflate(R.layout.payout_income_item, null);
            //得到控件
            ImageView imageItem =(ImageView)view.findViewById( R.id.imageItem);
            // The stored Integer is used as a drawable resource id for the background.
            imageItem.setBackgroundResource(imageArrayPayoutIncome.get(position));
            TextView txtItem = (TextView)view.findViewById(R.id.txtItem);
            txtItem.setText(arrayPayoutIncome.get(position).toString());  
	        
	        return view;
	    }
}
