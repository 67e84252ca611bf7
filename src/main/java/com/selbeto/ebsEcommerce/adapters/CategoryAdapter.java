/*
 * Shows product categories as circular images with names and tracks which one is selected by
 * changing its border color. onBindViewHolder derives each image name from the category's group
 * name, uses a locally stored copy when there is one, and otherwise downloads through Glide and
 * saves the result. Selection comes from the CategorySelectionProvider when it reports a position
 * above -1, and otherwise from selectedPosition, which taps on a row update before a full rebind
 * recolors every border. Taps on the image or name are passed on to the OnItemClickListener.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Category;
import com.selbeto.ebsEcommerce.Extra.ApiConfig;
import com.selbeto.ebsEcommerce.Extra.ImageStorage;
import com.selbeto.ebsEcommerce.Extra.MemoryChecker;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.listeners.CategorySelectionProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Kept by reference, so clearCategories empties the caller's list as well.
     */
    public List<Category> categories;
    /**
     * -1 means no selection; any value outside 0..size-1 leaves every border in the normal color.
     */
    public  int selectedPosition = -1;
    public  Context context;
    private OnItemClickListener listener;
    private CategorySelectionProvider selectionProvider;
    /**
     * The provider is stored only when non-null, so the field otherwise stays null and the
     * adapter's own selectedPosition decides the highlight.
     */
    public CategoryAdapter(Context context, ArrayList<Category> categories, CategorySelectionProvider selectionProvider) {
        this.context = context;
        this.categories = categories;
        notifyDataSetChanged();
        LayoutInflater inflater = LayoutInflater.from(context);
        if(selectionProvider != null)
        this.selectionProvider = selectionProvider;
    }

    public CategoryAdapter(FragmentActivity activity, List<Category> categories) {
        context = activity;
        this.categories = categories;
        notifyDataSetChanged();
        LayoutInflater inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the shared list and rebinds; exceptions from the notify call are ignored.
     */
    public void clearCategories(){
        categories.clear();
        try {
            notifyDataSetChanged();
        }catch (Exception e){

        }
    }
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_layout_category, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
      try {
          Category category = categories.get(position);
          // The context must be a FragmentActivity; otherwise the cast fails and the
          // RuntimeException handler below logs it, leaving the row unbound.
          FragmentActivity activity = (FragmentActivity) context;
          holder.itemNameText.setText((categories.get(position).getGroupName().trim()));
          FragmentManager fm = activity.getSupportFragmentManager();
          fm.findFragmentByTag("home_fragment");
          try {
              holder.categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher_logo));
              // The image name is the trimmed group name with any ".jpg" removed: "Fruits.jpg "
              // becomes "Fruits".
              String path = categories.get(position).getGroupName().trim().replace(".jpg","");
              String imageUrl = ApiConfig.image("http://shop-images.example:9100/api/product/getImage/") + path;
              if (ImageStorage.imageExists(context, path)) {
                  String imagePath = "/data/user/0/com.selbeto.ebsEcommerce/app_folderName/" + path + ".jpg";
                  Glide.with(activity)
                          .load(new File(imagePath))
                          .placeholder(R.mipmap.ic_launcher_logo)
                          .into(holder.categoryImage);
                  // The launcher logo is put back if the view still has no drawable after the
                  // request is started.
                  if (holder.categoryImage.getDrawable() == null) {
                      holder.categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher_logo));
                  }
              } else {
                  if (NetworkUtils.isNetworkAvailable(activity)) {
                      RequestBuilder<Drawable> requestBuilder = Glide
                              .with(activity)
                              .load(imageUrl).placeholder(R.mipmap.ic_launcher_logo);
                      // onLoadFailed returns false so Glide handles the failure itself, keeping
                      // the placeholder in view.
                      requestBuilder.listener(new RequestListener<Drawable>() {
                          @Override
                          public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                              return false;
                          }

                          @Override
                          public boolean onResourceReady(Drawable drawableT, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                              // Caches the downloaded image to local storage unless it already
                              // exists or memory is low. Returning false lets Glide still display
                              // the image in the target. A drawable that is not a BitmapDrawable
                              // (an animated image) is shown without a local copy.
                              if (!(drawableT instanceof BitmapDrawable)) return false;
                              ImageView imageV = new ImageView(activity);
                              Bitmap bitmap = ((BitmapDrawable)drawableT).getBitmap();
                              imageV.setImageBitmap(bitmap);
                              if (!ImageStorage.imageExists(activity, path)) {
                                  if (imageV.getDrawable() != null && !MemoryChecker.isLowMemory(activity)) {
                                      ImageStorage.saveImage(activity, imageV, path);
                                  }
                              }
                              return false;
                          }
                      });
                      requestBuilder.dontAnimate().into(holder.categoryImage);
                      if (holder.categoryImage.getDrawable() == null) {
                          holder.categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher_logo));
                      }
                  }
              }

          // An image tap changes the selection only when an item listener is set, and then rebinds
          // every row before the listener sees the position.
          holder.categoryImage.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  if (listener != null) {
                      selectedPosition = position;
                      CategoryAdapter.this.notifyDataSetChanged();
                      listener.onItemClick(view, position);
                  }
              }
          });

          // A name tap always moves the selection and rebinds, and informs the listener only when
          // one is set.
          holder.itemNameText.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  selectedPosition = position;
                  CategoryAdapter.this.notifyDataSetChanged();
                  if (listener != null)
                      listener.onItemClick(view, position);

              }
          });

          // A tap on the surrounding layout moves the highlight without informing the listener.
          holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  selectedPosition = position;
                  CategoryAdapter.this.notifyDataSetChanged();
              }
          });

          // A provider value above -1 overwrites selectedPosition on every bind: with the provider
          // at 2, tapping row 4 sets 4, but the rebind sets it back to 2, so the highlight follows
          // the provider.
          if(selectionProvider != null && selectionProvider.getSelectedPosition() > -1){
              selectedPosition = selectionProvider.getSelectedPosition();
              if (selectedPosition == position)
                  holder.categoryImage.setBorderColor(context.getResources().getColor(R.color.backAPPsecond));
              else
                  holder.categoryImage.setBorderColor(context.getResources().getColor(R.color.backAPP));
          }else{
              if (selectedPosition == position)
                  holder.categoryImage.setBorderColor(context.getResources().getColor(R.color.backAPPsecond));
              else
                  holder.categoryImage.setBorderColor( context.getResources().getColor(R.color.backAPP));
          }
          } catch (OutOfMemoryError e) {

          }
      }catch (IndexOutOfBoundsException|ArithmeticException|NullPointerException e){
          Log.d("AdapterCategory", "onBindViewHolder: " +
                  "IndexOutOfBoundsException"+"|ArithmeticException|"+" NullPointerException"+e.toString());
          System.out.println("NullPointerException thrown!");
      }catch (IllegalStateException e){

      } catch (RuntimeException e) {
          Log.d("AdapterCategory", "onBindViewHolder: "+"RuntimeException"+e.toString());
          e.printStackTrace();
      }catch (Exception ignored){

      }
    }

    @Override
    public int getItemCount() {
      // A null category list gives a count of 0 because the exception is caught.
      try{
                            return categories.size();
      }catch (Exception e){

      }
      return 0;
    }

    public void setCategoryFilter(CategoryFilter categoryFilter) {

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped view and the bind-time position of the category.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface CategoryFilter {
    }

    /**
     * The holder registers itself as click listener on all three views, but onBindViewHolder later
     * replaces those listeners with its own.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
        public TextView itemNameText;
        public CircleImageView categoryImage;
        public LinearLayout categoryLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            itemNameText = (TextView) itemView.findViewById(R.id.itemName);
            categoryImage = (CircleImageView) itemView.findViewById(R.id.imageItem);
            categoryLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutCategory);
            categoryImage.setOnClickListener(this);
            itemNameText.setOnClickListener(this);
            categoryLayout.setOnClickListener(this);
            categoryLayout.setTag(itemView);
            categoryImage.setTag(itemView);
            itemNameText.setTag(itemView);

        }

        @Override
        public void onClick(View view) {
        }

    }
}
