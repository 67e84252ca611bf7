/*
 * Displays a list of Category group names as rows in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates custom_layout_group_offer and the holder finds its name TextView.
 * onBindViewHolder fills that view and wires its clicks. A click stores the row's position in
 * selectedPosition, refreshes every row, then reports the view and position to the listener.
 * Clicks do nothing until setOnItemClickListener has supplied a listener.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Category;

import java.util.List;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder>  {
    int selectedPosition;
    public Context context;

    public List<Category> categories;

    private CategoryAdapter2.OnItemClickListener listener;

    public CategoryAdapter2(FragmentActivity context, List<Category> categories){
        this.context= context;
        this.categories = categories;
        notifyDataSetChanged();
        LayoutInflater inflater = LayoutInflater.from(context);

    }

    @Override
    public void onBindViewHolder(CategoryAdapter2.CategoryViewHolder holder, final int position) {
      try {
          Category category = categories.get(position);
          holder.groupNameView.setText(category.getGroupName());

          // A new click handler is attached on every bind, replacing the one from the view's
          // previous row, so a recycled view always reports the position it was last bound to.
          holder.groupNameView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  if (listener != null) {
                      selectedPosition=position;
                      // The notify comes before the callback, so the listener runs after every row
                      // has been marked for rebinding.
                      notifyDataSetChanged();
                      listener.onItemClick(view, position);

                  }
              }
          });


      }catch (IndexOutOfBoundsException | ArithmeticException |NullPointerException e) {
          Log.d("AdapterCategory", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
          System.out.println("NullPointerException thrown!");
      } catch (IllegalStateException e) {
          // ignored
      } catch (RuntimeException e) {
          Log.d("AdapterCategory", "onBindViewHolder: RuntimeException" + e.toString());
          e.printStackTrace();
      } catch (Exception e) {
          // ignored
      }
    }
    @Override
    public CategoryAdapter2.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_layout_group_offer, parent, false);
        CategoryAdapter2.CategoryViewHolder viewHolder = new CategoryAdapter2.CategoryViewHolder(view);
        return viewHolder;

    }
    public void setOnItemClickListener(CategoryAdapter2.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null categories list throws NullPointerException here, which is caught so the list
        // shows zero rows.
        try{
            return  categories.size();
        }catch(Exception e){
            return 0;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView groupNameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // If the layout lacks this id, the field stays null and each bind fails into the
            // NullPointerException catch.
            groupNameView = (TextView)itemView.findViewById(R.id.textviewGroubName);
        }

        @Override
        public void onClick(View v) {
            // Clicks are handled by the listener set in onBindViewHolder.
        }

    }


}
